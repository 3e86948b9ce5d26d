package com.dratavo.mydocs.data;

import pa.c_2;

/**
 * Search reply; rows are mapped to projects and may be null when absent.
 */
public class SearchResponse
{
    @pa.a_2
    @c_2( "count_projects" )
    public int countProjects;

    @pa.a_2
    @c_2( "count_pages" )
    public int countPages;

    @pa.a_2
    public int page;

    @pa.a_2
    @c_2( "rows" )
    public Project[] projects;
}
