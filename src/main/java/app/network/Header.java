/*
 * An immutable name/value pair with value equality, matching hashing and a readable string form.
 * Either field may be null, and each method treats two nulls as equal.
 */
package app.network;


public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        // The exact-class check means an object of any other class never equals a Header.
        if (obj == null || Header.class != obj.getClass()) {
            return false;
        }
        Header header = (Header) obj;
        String str = header.name;
        String str2 = this.name;
        // A null name matches only a null name, and a non-null name matches only by String.equals.
        if (str2 == null ? str != null : !str2.equals(str)) {
            return false;
        }
        String str3 = header.value;
        String str4 = this.value;
        if (str4 != null ? str4.equals(str3) : str3 == null) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        String str = this.name;
        int i = 0;
        // The hash is 31 times the name hash plus the value hash, with null counting as 0. For
        // example, a null name with value "a" gives 0 + 97 = 97.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Header{name='");
        sb.append(this.name);
        sb.append("', value='");
        // Null fields print as the text null inside the quotes.
        return sb.append(this.value).append("'}").toString();
    }
}
