/*
 * Listens for three player events and works on the adminmode and hided lists held by Main. On
 * join, it hides every player in hided from the newcomer, filtered by permission level when the
 * hierarchy option is on. On quit, it drops the leaving player from both lists. When a player in
 * admin mode right-clicks another player, an empty hand opens the target's inventory, while the
 * info stick sends the target's stats to chat.
 */
package br.me.adriano3ds.adminmode;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener{

	
	/**
	 * Static and overwritten by each constructor call, so every handler reads the Main instance
	 * passed most recently.
	 */
	public static Main plugin;
	public Events(Main instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent evt){
		//For each player who is hided, see if must the joined player see him. If not, hides him.
		for (Player hidden : plugin.hided){
			// In hierarchy mode, a hidden player is hidden only from strictly lower levels; a
			// level 1 joiner cannot see a hidden level 3 player, but a level 3 joiner still sees
			// them.
			if (plugin.useHierarchy()){
				if (plugin.getPermissionLevel(evt.getPlayer()) < plugin.getPermissionLevel(hidden)){
					evt.getPlayer().hidePlayer(hidden);
				}
			}else{//Use simple mode
				evt.getPlayer().hidePlayer(hidden);
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent evt){
		// The Player leaves both lists on quit, so on rejoining he is visible and not in admin mode.
		if (plugin.adminmode.contains(evt.getPlayer())) {
			plugin.adminmode.remove(evt.getPlayer());	
		}
		// ArrayList.remove on an absent element returns false and changes nothing, so no contains
		// check is needed here.
		plugin.hided.remove(evt.getPlayer());
		
	}
	
	@EventHandler
	public void onPlayerInteract (PlayerInteractEntityEvent evt){
		if (evt.getRightClicked() instanceof Player){
			Player clicked = (Player) evt.getRightClicked();
			Player whoclicked = evt.getPlayer();
			
			if (plugin.adminmode.contains(whoclicked)) {
				// An empty hand is detected by a stack amount of 0.
				if (whoclicked.getItemInHand().getAmount() == 0) {
					whoclicked.openInventory(clicked.getInventory());
				}else if (whoclicked.getItemInHand().getType() == Material.STICK
						&& whoclicked.getItemInHand().hasItemMeta()
						&& whoclicked 
						.getItemInHand()
						.getItemMeta()
						.hasDisplayName()
						&& whoclicked
								.getItemInHand()
								.getItemMeta()
								.getDisplayName()
								.equalsIgnoreCase(
										ChatColor.RED
												+ plugin.getConfig()
														.getString("stickname"))
						&& whoclicked.getItemInHand().getItemMeta()
								.hasEnchant(Enchantment.LUCK)) {
							// Reached only when the held stick's display name equals red plus the
							// configured stickname (ignoring case) and it carries the LUCK
							// enchant, which is how Main builds stickofinfo. Each line is the
							// prefix, the target name, a configured label and the value.
							whoclicked.sendMessage( plugin.prefix+ " "  
									+ clicked.getName() + plugin.getConfig().getString("healthtext") 
									+ clicked.getHealth());
							whoclicked.sendMessage(plugin.prefix+ " "  
									+ clicked.getName() + plugin.getConfig().getString("exptext")
									+ clicked.getExp());
							whoclicked.sendMessage(plugin.prefix+ " "  
									+ clicked.getName() + plugin.getConfig().getString("leveltext")
									+ clicked.getLevel());
							whoclicked.sendMessage(plugin.prefix+ " "  
									+ clicked.getName()+ plugin.getConfig().getString("gamemodetext")
									+ clicked.getGameMode().toString());
							whoclicked.sendMessage(plugin.prefix+ " "  
									+ clicked.getName() + plugin.getConfig().getString("foodtext")
									+ clicked.getFoodLevel());
							whoclicked.sendMessage(plugin.prefix+ " "  
									+ clicked.getName() + plugin.getConfig().getString("permleveltext")
									+ plugin.getPermissionLevel(clicked));
							
							// Reads the Warning System plugin's config from a sibling data folder
							// on every click. The key is the target's lowercased name under
							// warnings, and YAML getInt yields 0 when that key is absent.
							if (plugin.warningSystem){
								File f = new File(plugin.getDataFolder().getParentFile() + "/Warning_System", "config.yml");
								FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
								whoclicked.sendMessage( plugin.prefix + " "+clicked.getName()+ plugin.getConfig().getString("warningstext")+ fc.getInt("warnings."+clicked.getName().toLowerCase()));

							}
						}
					}
					
				}
			
			}
		}
