package app.model;

/**
 * template is left out of serialization; content, page and identity are written.
 */
public abstract class FormElement<T extends FormField, C extends Placement> extends FieldMeta<T, C> {
    @pa.a_2(serialize = false) public T template;
    @pa.a_2 public C content;
    @pa.a_2 public Integer pageId;
    @pa.a_2 public LocalIdentity element;
    @pa.a_2 public String subType;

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
