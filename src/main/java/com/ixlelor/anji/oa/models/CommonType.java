/*
 * Holds a name and code pair whose equality and hash both depend on both fields, so instances work
 * as map keys or set members. Null matches only null.
 */
package com.ixlelor.anji.oa.models;

import java.io.Serializable;

public class CommonType implements Serializable {
    private String name;
    private String code;

    public CommonType(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonType that = (CommonType) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null never
        // match.
        return (name != null ? name.equals(that.name) : that.name == null)
                && (code != null ? code.equals(that.code) : that.code == null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Uses the usual 31-multiplier mix, and a null field contributes 0. For example, if name
        // hashes to 5 and code to 7, the result is 31*5+7 = 162.
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }
}
