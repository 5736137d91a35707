// Stand-in for the COM bridge's variant: an integer value, or no parameter.
package com.ms.com;

public class Variant {
    private Integer m_value;

    public Variant() {
    }

    public Variant(int value) {
        m_value = value;
    }

    /** Marks the variant as an omitted parameter. */
    public void noParam() {
        m_value = null;
    }

    /** The integer value, or def for an omitted parameter. */
    public int getInt(int def) {
        return m_value == null ? def : m_value;
    }
}
