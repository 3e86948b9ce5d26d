/*
 * Generic form element pairing a field template of type T with placement content of type C, plus a
 * page id, a LocalIdentity and a subtype; subclasses supply refresh.
 */
package app.model;

public abstract class FormElement<T extends FormField, C extends Placement> extends FieldMeta<T, C> {
    /**
     * When Gson honors Expose, the template is read from JSON but never written back out.
     */
    @com.google.gson.annotations.Expose(serialize = false) public T template;
    @com.google.gson.annotations.Expose public C content;
    @com.google.gson.annotations.Expose public Integer pageId;
    @com.google.gson.annotations.Expose public LocalIdentity element;
    @com.google.gson.annotations.Expose public String subType;

    public abstract void refresh();

    public C getContent() {
        return content;
    }

    public T getTemplate() {
        return template;
    }

    public void setContent(C content) {
        this.content = content;
    }

    public void setTemplate(T template) {
        this.template = template;
    }
}
