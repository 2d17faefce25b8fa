// Stand-in for the PermissionsEx plug-in: users' groups from plugins/PermissionsEx/permissions.yml,
// in its layout "users: / <name>: / group: [Owner]"; a user not listed is in no group.
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {

    @SuppressWarnings("unchecked")
    public static PermissionUser getUser(Player player) {
        File file = new File(Bukkit.getServer().getPluginsFolder(), "PermissionsEx/permissions.yml");
        Object groups = new FileConfiguration(file).get("users." + player.getName() + ".group");
        return new PermissionUser(groups instanceof List ? (List<String>) groups : Collections.<String>emptyList());
    }
}
