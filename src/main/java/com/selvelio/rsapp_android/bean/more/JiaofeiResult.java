/*
 * Holds one contribution line: a name, the personal amount and the employer amount, both as floats
 * set once by the constructor.
 */
package com.selvelio.rsapp_android.bean.more;

public class JiaofeiResult {
    public String name;

    public float person;

    public float company;

    public JiaofeiResult(String name, float person, float company) {
        this.name = name;
        this.person = person;
        this.company = company;
    }
}
