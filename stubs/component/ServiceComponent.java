// Stand-in for a component of the measurement service.
package component;

public class ServiceComponent {
    public final Object service;

    public ServiceComponent(Object service) {
        this.service = service;
    }
}
