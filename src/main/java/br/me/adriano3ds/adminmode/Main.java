/*
 * Serves as the plugin entry point and holds the shared state. adminmode lists players in admin
 * mode and hided lists invisible players. /admin toggles both lists, while /invis and /vis toggle
 * hided only. The Events listener reads and updates the same lists. getPermissionLevel maps nested
 * permissions to levels 0–4, and in hierarchy mode a player is hidden only from online players
 * with a lower level.
 */
package br.me.adriano3ds.adminmode;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Players currently in admin mode, consulted by Events to allow inventory peeking and stick
	 * inspection.
	 */
	public ArrayList<Player> adminmode = new ArrayList<Player>();
	/**
	 * Invisible players; Events hides each of them from players who join later.
	 */
	public ArrayList<Player> hided = new ArrayList<Player>();
	public String prefix = ChatColor.GRAY + "[" + ChatColor.RED + "AdminMode" + ChatColor.GRAY + "] " + ChatColor.WHITE;
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * This field initializer runs when the plugin is constructed and sets Events.plugin to this
	 * instance before onEnable registers the listener.
	 */
	Events events = new Events(this);
	/**
	 * The item is only finished in onEnable, where its name and lore come from the config; Events
	 * recognises it by type, name and enchant.
	 */
	public ItemStack stickofinfo = new ItemStack(Material.STICK);
	public boolean warningSystem = false;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(events, this);
		
		//Stick
		ItemMeta stickMeta = stickofinfo.getItemMeta();
		// The true argument lets the level ignore restrictions; the enchant only marks the stick
		// for the check in Events.
		stickMeta.addEnchant(Enchantment.LUCK, 1, true);
		stickMeta.setDisplayName(ChatColor.RED + getConfig().getString("stickname"));
		List<String> lores = new ArrayList<String>();
		lores.add(getConfig().getString("sticklore"));
		stickMeta.setLore(lores);
		stickofinfo.setItemMeta(stickMeta);
		
		//Warning System check
		if(Bukkit.getPluginManager().getPlugin("Warning System") != null){
			warningSystem = true;
		}else{
			warningSystem = false;
		}
	}
	
	
	
	/**
	 * Each level requires every lower permission. A player with owner and admin but without mod
	 * gets 0, and one with mod and admin but without modplus gets 1.
	 */
	public int getPermissionLevel(Player p){
		//Permission levels, the greater the more powerful.
		int level = 0;
		//If you're a moderator
		if (p.hasPermission("adminmode.mod")){
			if (p.hasPermission("adminmode.modplus")){ //If you're a moderator +
				if (p.hasPermission("adminmode.admin")){ //If you're admin
					if (p.hasPermission("adminmode.owner")){//If you're owner
						return 4;
					}else{
						return 3;
					}
				}else{
					return 2;
				}
			}else{
				return 1;
			}
		}
		
		return level; // If the player do not have permission, it will return 0.
	}
	public boolean useHierarchy() {
		if (getConfig().getBoolean("usehierarchy")){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Unknown command names fall through and return false.
		if (command.getName().equalsIgnoreCase("admin")){
			if (sender instanceof Player){
				// Membership in adminmode decides whether this call enters or leaves admin mode.
				if (!adminmode.contains(sender)) {
					Player p = (Player) sender;
					int permLevel = getPermissionLevel(p);
					for (Player players : Bukkit.getOnlinePlayers()){
						int playerPerm = getPermissionLevel(players);
						if (useHierarchy()){
							// Example: a level 3 sender is hidden from level 0–2 players, but
							// level 3 and 4 players still see them.
							if (playerPerm < permLevel){ //If has less power
								players.hidePlayer(p);
							}
						}else{
							players.hidePlayer(p);
						}
						
					}
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(prefix+getConfig().getString("joinedadminmode"));
					if (useHierarchy()){
						p.sendMessage(prefix+getConfig().getString("hidedhierarchy").replace("%l", permLevel+""));
					}else{
						p.sendMessage(prefix+getConfig().getString("hidedall"));
					}
					
					adminmode.add(p);
					// The guard keeps hided free of duplicates when the player was already
					// invisible through /invis.
					if (!hided.contains(p)){
						hided.add(p);
					}
					p.getInventory().addItem(stickofinfo);
						
				
				} else {
					// Leaving clears both lists and shows the player to every online player,
					// whatever their level.
					adminmode.remove(sender);
					hided.remove(sender);
					for (Player players : Bukkit.getOnlinePlayers()){
							players.showPlayer((Player) sender);
					}
					Player p = (Player) sender;
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(prefix + getConfig().getString("leftadminmode"));
					p.sendMessage(prefix + getConfig().getString("appearedall"));
					// Takes away stacks matching the info stick handed out on entry.
					p.getInventory().remove(stickofinfo);
				}
				return true;
			}else{
				sender.sendMessage(prefix + "You must be a Player");
				return true;
			}
		}else if (command.getName().equalsIgnoreCase("invis")){
			if (sender instanceof Player){
				Player p = (Player) sender;
				// Only hided is touched here, so /invis never puts a player into admin mode.
				if (!hided.contains(p)){
					int permLevel = getPermissionLevel(p);
					for (Player players : Bukkit.getOnlinePlayers()){
						if (useHierarchy()){
						//Getting Players Level
							int playerPerm = getPermissionLevel(players);
							//Comparing Levels
							if (playerPerm < permLevel){ //If has less power
								players.hidePlayer(p);
							}else{//If have the same or more permission level
								players.hidePlayer(p);
							}
						}else{
							players.hidePlayer(p);
						}
						
					}
					p.sendMessage(prefix+getConfig().getString("hidedhierarchy").replace("%l", permLevel+""));
					hided.add(p);
				}else{
					p.sendMessage(prefix + getConfig().getString("alreadyinvisible"));
				}
						
					
				
				
			}else{
				sender.sendMessage(prefix + " You must be a Player");
			}
			return true;
		}else if (command.getName().equalsIgnoreCase("vis")){
			if (sender instanceof Player){
				Player p = (Player) sender;
				// Only hided changes here, so a player in admin mode keeps its inventory and stick
				// powers after becoming visible.
				if (hided.contains(p)){
					for (Player players : Bukkit.getOnlinePlayers()){
						players.showPlayer(p);
					}
					p.sendMessage(prefix + getConfig().getString("appearedall"));
					hided.remove(p);
				}else{
					p.sendMessage(prefix+getConfig().getString("alreadyvisible"));
				}
			}else{
				sender.sendMessage(prefix + " You must be a Player");
			}
			return true;
		}
		return false;
	}

}
