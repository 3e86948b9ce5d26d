/*
 * Gson-mapped reply that carries a success flag and the requested Project as public fields.
 */
package com.dalreza.data.entity;

import com.google.gson.annotations.Expose;
import com.dratavo.mydocs.data.Project;

public class GetProjectResponse {

    @Expose
    public boolean result;

    @Expose
    public Project project;
}
