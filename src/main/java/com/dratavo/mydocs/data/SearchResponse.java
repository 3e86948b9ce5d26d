/*
 * One page of search results: total project and page counts, the page number, and the matching
 * projects read from the JSON key rows.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class SearchResponse
{
    @Expose
    @SerializedName( "count_projects" )
    public int countProjects;

    @Expose
    @SerializedName( "count_pages" )
    public int countPages;

    @Expose
    public int page;

    @Expose
    @SerializedName( "rows" )
    public Project[] projects;
}
