// Stand-in for the JD-style address selector's Street model: its name.
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
