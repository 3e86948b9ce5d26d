package projects;

/**
 * Injects the presenter into {@link ProjectsFragment2}.
 */
public final class ProjectsFragmentInjector {

    /**
     * Sets the presenter field directly; call it before onCreateView finishes, since onViewCreated
     * dereferences the presenter.
     */
    public static void injectPresenter(ProjectsFragment2 fragment, ProjectsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
