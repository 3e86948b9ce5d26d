/*
 * A Gson deserializer that builds a Criterion tree from JSON. An object without an operator field
 * is handed to the context as an AttributeCriterion leaf. An object with one becomes a
 * CompoundCriterion: its operator is chosen from the operator and negated fields, and its clauses
 * are parsed recursively by the same method.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.model.AttributeCriterion;
import app.model.CompoundCriterion;
import app.model.Criterion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DependencySerializer implements JsonDeserializer<Criterion>{

    @Override
    public Criterion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
        return parseDependency(json, context);
    }

    private Criterion parseDependency(JsonElement json, JsonDeserializationContext context) {
        if(!json.isJsonObject()) {
            throw new IllegalArgumentException("Dependency object parse Error: json element is not an object");
        }

        JsonObject dependencyObject = json.getAsJsonObject();

        if(!dependencyObject.has("operator")) {
            return context.deserialize(dependencyObject, AttributeCriterion.class);
        } else {
            CompoundCriterion criterion = new CompoundCriterion();
            JsonElement operatorJsonElement = dependencyObject.get("operator");

            // Whenever operator is present, negated must also be present as a boolean.
            criterion.negated = dependencyObject.get("negated").getAsBoolean();

            // Only the exact string "or" selects the OR family, and any other operator string,
            // such as "and", falls to AND. Example: operator "or" with negated true yields NOT_OR.
            boolean isOrOperator = operatorJsonElement.getAsString().equals("or");
            criterion.operator = criterion.negated ? (isOrOperator ? DependencyOperator.NOT_OR : DependencyOperator.NOT_AND) : (isOrOperator ? DependencyOperator.OR : DependencyOperator.AND);

            JsonElement jsonElementClauses = dependencyObject.get("clauses");
            List<Criterion> clauses = new ArrayList<>();
            // clauses must be a JSON array of objects. An empty array gives a compound criterion
            // with no clauses, and any element that is not an object aborts the whole parse.
            if(jsonElementClauses.isJsonArray()) {
                JsonArray clausesArray = jsonElementClauses.getAsJsonArray();
                for(int i = 0; i < clausesArray.size(); i++) {
                    JsonElement elementIter = clausesArray.get(i);
                    if(elementIter.isJsonObject()) {
                        clauses.add(parseDependency(elementIter.getAsJsonObject(), context));
                    } else {
                        throw new IllegalArgumentException("Dependency object parse Error: array json element is not an object");
                    }
                }
            } else {
                throw new IllegalArgumentException("Dependency object parse Error: inner Json element is not an array");
            }
            criterion.clauses = clauses;
            return criterion;
        }
    }

}
