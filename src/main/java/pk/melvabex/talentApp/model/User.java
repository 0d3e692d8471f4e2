package pk.melvabex.talentApp.model;

/**
 * Model class that represents a Facebook user who is logging in.
 */
public class User {

    /**
     * There are no defaults, so any field not assigned stays null.
     */
    public String name;
    public String facebookID;
    public String email;
    public String gender;

}
