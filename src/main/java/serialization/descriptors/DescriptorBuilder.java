/*
 * Collects the elements of a serial descriptor under a serial name. Each element takes one entry
 * in each of four parallel lists that stay index-aligned: name, descriptor, annotation list and
 * optional flag. addElement rejects a repeated element name and otherwise appends one entry to
 * each list.
 */
package serialization.descriptors;

import kotlin.collections.EmptyList;

import java.lang.annotation.Annotation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DescriptorBuilder {
    public final String serialName;
    public List<Annotation> annotations;
    public final ArrayList<String> elementNames;
    /**
     * Tracks names seen so far and is used only to detect duplicates; elementNames keeps their
     * order.
     */
    public final HashSet uniqueNames;
    public final ArrayList<SerialDescriptor> elementDescriptors;
    public final ArrayList<List<Annotation>> elementAnnotationLists;
    public final ArrayList<Boolean> elementOptionals;

    public DescriptorBuilder(String str) {
        this.serialName = str;
        this.annotations = EmptyList.INSTANCE;
        this.elementNames = new ArrayList();
        this.uniqueNames = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotationLists = new ArrayList();
        this.elementOptionals = new ArrayList();
    }

    /**
     * Each element gets empty annotations and optional = false. For example, adding "id" twice
     * throws an IllegalArgumentException naming the builder's serialName. The lists stay unchanged
     * because the duplicate check runs before any append.
     */
    public static void addElement(DescriptorBuilder descriptorBuilder, String str, SerialDescriptor serialDescriptor) {
        EmptyList annotations = EmptyList.INSTANCE;
        if (!descriptorBuilder.uniqueNames.add(str)) {
            StringBuilder message = new StringBuilder("Element with name '").append(str).append("' is already registered in ");
            message.append(descriptorBuilder.serialName);
            throw new IllegalArgumentException(message.toString().toString());
        }
        descriptorBuilder.elementNames.add(str);
        descriptorBuilder.elementDescriptors.add(serialDescriptor);
        descriptorBuilder.elementAnnotationLists.add(annotations);
        descriptorBuilder.elementOptionals.add(Boolean.FALSE);
    }
}
