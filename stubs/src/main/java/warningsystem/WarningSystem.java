// Stand-in for the Warning System plug-in.
package warningsystem;

import org.bukkit.plugin.java.JavaPlugin;

public class WarningSystem extends JavaPlugin {
}
