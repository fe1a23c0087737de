/*
 * Joins the List contract with jg.a_2 without declaring members.
 */
package app.util.enums;

import java.util.List;

public interface EnumEntries extends List, jg.a_2 {
}
