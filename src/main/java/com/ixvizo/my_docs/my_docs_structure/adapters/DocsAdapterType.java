/*
 * Maps each kind of list row to the adapter delegate class that draws it. Each constant stores its
 * class when the enum is built and hands it back through getDelegateClass, so code that holds a
 * constant can find the matching delegate.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import app.mydocs.ui.BaseAdapterDelegate;

public enum DocsAdapterType {
    Title(MyDocsTitleAdapterDelegateNewDesign.class),
    ProjectTwoLine(MyDocsShimmerProjectTwoLineAdapterDelegateNewDesign.class),
    ProjectRoundIcon(MyDocsShimmerProjectProjectRoundIconAdapterDelegateNewDesign.class),
    ProjectRoundRectangleIcon(MyDocsShimmerProjectProjectRoundRectangleIconAdapterDelegateNewDesign.class),
    ProjectThreeLine(MyDocsShimmerProjectThreeLineAdapterDelegateNewDesign.class),
    FolderOneLine(MyDocsShimmerFolderOneLineAdapterDelegateNewDesign.class),
    FolderTwoLine(MyDocsShimmerFolderTwoLineAdapterDelegateNewDesign.class);

    /**
     * Bounded to BaseAdapterDelegate subclasses, so a constant cannot be given a class that is not
     * a delegate.
     */
    private final Class<? extends BaseAdapterDelegate<?>> delegateClass;

    DocsAdapterType(Class<? extends BaseAdapterDelegate<?>> delegateClass) {
        this.delegateClass = delegateClass;
    }

    public final Class<? extends BaseAdapterDelegate<?>> getDelegateClass() {
        return delegateClass;
    }
}
