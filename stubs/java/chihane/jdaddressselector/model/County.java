// Stand-in for the JD-style address selector's County model: its name.
package chihane.jdaddressselector.model;

public class County {
    public String name;
}
