package app;

/**
 * Built with the ServiceLocator, which only checks that it is there before it builds a service.
 */
public class LifecycleHub {
}
