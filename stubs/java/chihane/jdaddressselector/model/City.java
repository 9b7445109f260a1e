// Stand-in for the JD-style address selector's City model: its name.
package chihane.jdaddressselector.model;

public class City {
    public String name;
}
