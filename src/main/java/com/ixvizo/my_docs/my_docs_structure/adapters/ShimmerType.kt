/*
 * Lists the shimmer placeholder kinds, each paired with the Class of its adapter delegate; a list
 * of these values is what the merge adapter shows while it is in shimmer mode.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

enum class ShimmerType(val clazz: Class<*>) {
    Title(MyDocsTitleAdapterDelegateNewDesign::class.java),
    ProjectTwoLine(MyDocsShimmerProjectTwoLineAdapterDelegateNewDesign::class.java),
    ProjectRoundIcon(MyDocsShimmerProjectProjectRoundIconAdapterDelegateNewDesign::class.java),
    ProjectRoundRectangleIcon(MyDocsShimmerProjectProjectRoundRectangleIconAdapterDelegateNewDesign::class.java),
    ProjectThreeLine(MyDocsShimmerProjectThreeLineAdapterDelegateNewDesign::class.java),
    FolderOneLine(MyDocsShimmerFolderOneLineAdapterDelegateNewDesign::class.java),
    FolderTwoLine(MyDocsShimmerFolderTwoLineAdapterDelegateNewDesign::class.java)
}
