/*
 * register ignores the handler it receives and only passes a fixed message to f_2.f().b.
 */
package breadcrumbs;

import h9.f_2;

public class BreadcrumbsRegistrar implements BreadcrumbEventSource {
    @Override
    public void register(BreadcrumbEventHandler logger) {
        f_2.f().b("Could not register handler for breadcrumbs events.");
    }
}
