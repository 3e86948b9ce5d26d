package com.ixvizo.my_docs.my_docs_structure.adapters;

/**
 * Each constant names the adapter delegate class that renders that item type; the class is held as
 * a value and nothing here builds an instance of it.
 */
public enum DocsAdapterType {
    Title(MyDocsTitleAdapterDelegateNewDesign.class),
    ProjectTwoLine(MyDocsShimmerProjectTwoLineAdapterDelegateNewDesign.class),
    ProjectRoundIcon(MyDocsShimmerProjectProjectRoundIconAdapterDelegateNewDesign.class),
    ProjectRoundRectangleIcon(MyDocsShimmerProjectProjectRoundRectangleIconAdapterDelegateNewDesign.class),
    ProjectThreeLine(MyDocsShimmerProjectThreeLineAdapterDelegateNewDesign.class),
    FolderOneLine(MyDocsShimmerFolderOneLineAdapterDelegateNewDesign.class),
    FolderTwoLine(MyDocsShimmerFolderTwoLineAdapterDelegateNewDesign.class);

    /**
     * Typed as Class<?> so that delegates with unrelated types can share one field.
     */
    private final Class<?> delegateClass;

    DocsAdapterType(Class<?> delegateClass) {
        this.delegateClass = delegateClass;
    }

    public final Class<?> getDelegateClass() {
        return delegateClass;
    }
}
