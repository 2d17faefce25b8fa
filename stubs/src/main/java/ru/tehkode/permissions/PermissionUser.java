// Stand-in for PermissionsEx's PermissionUser: the groups a user is in.
package ru.tehkode.permissions;

import java.util.List;

public class PermissionUser {

    private final List<String> groups;

    public PermissionUser(List<String> groups) {
        this.groups = groups;
    }

    /** PermissionsEx's group names ignore case. */
    public boolean inGroup(String group) {
        for (String g : groups) {
            if (g.equalsIgnoreCase(group)) {
                return true;
            }
        }
        return false;
    }
}
