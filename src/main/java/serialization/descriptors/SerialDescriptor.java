package serialization.descriptors;

import app.ui2.BaseKind;

import java.util.List;

/**
 * Read-only view of a serializable type's name, kind, nullability and indexed elements.
 */
public interface SerialDescriptor {

    String getSerialName();

    boolean isNullable();

    /**
     * Maps an element name to its index, the inverse of getElementName.
     */
    int getElementIndex(String str);

    BaseKind getKind();

    int getElementsCount();

    String getElementName(int i);

    List getAnnotations();

    List getElementAnnotations(int i);

    SerialDescriptor getElementDescriptor(int i);

    boolean isInline();

    boolean isElementOptional(int i);
}
