/*
 * Empty abstract supertype for the file and folder models; it declares no members.
 */
package app.model2;

public abstract class ModelBase {
}
