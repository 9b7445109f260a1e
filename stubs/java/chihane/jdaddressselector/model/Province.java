// Stand-in for the JD-style address selector's Province model: its name.
package chihane.jdaddressselector.model;

public class Province {
    public String name;
}
