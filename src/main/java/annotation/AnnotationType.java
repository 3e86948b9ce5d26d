/*
 * Two enum constants, IMAGE and SIGN, label an annotation's kind.
 */
package annotation;

public enum AnnotationType {
    IMAGE,
    SIGN
}
