// Stand-in for the JD-style address selector's OnAddressCloseListener: its close control was tapped.
package chihane.jdaddressselector;

public interface OnAddressCloseListener {
    void diglogClose();
}
