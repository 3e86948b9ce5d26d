/*
 * Gson model linking a scheme id to its roles and tasks, where each task is a SignatureRequest
 * whose attachments are AdditionalDocument items.
 */
package com.dalreza.s2s.model.data;

import java.util.List;

import com.google.gson.annotations.Expose;

public class Scheme {

    @Expose public long id;
    @Expose public List<Role> roles;
    @Expose public List<SignatureRequest<AdditionalDocument>> tasks;
}
