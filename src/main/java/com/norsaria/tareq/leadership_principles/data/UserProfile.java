/*
 * Holds a user's id, token and profile details, each read as a string from a map.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.RecordParser;

import java.util.Map;

public class UserProfile extends RecordParser {
    public String userId;
    public String token;
    public String userName;
    public String fullName;
    public String birthDate;
    public String gender;
    public String email;
    public String mobile;
    public String photo;

    /**
     * The map key "id" fills userId, and the other keys are snake_case forms of the field names,
     * such as "full_name" for fullName; returns this.
     */
    @Override
    public RecordParser parse(Map data) {
        this.userId = getString(data, "id");
        this.userName = getString(data, "user_name");
        this.token = getString(data, "token");
        this.fullName = getString(data, "full_name");
        this.birthDate = getString(data, "birth_date");
        this.gender = getString(data, "gender");
        this.mobile = getString(data, "mobile");
        this.email = getString(data, "email");
        this.photo = getString(data, "photo");
        return this;
    }
}
