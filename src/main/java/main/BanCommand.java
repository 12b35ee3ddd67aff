/*
 * Handles the ban command for a player or the console. After a permission gate, it looks up the named
 * online target, refuses operators and holders of the wildcard node, and applies one of several
 * numbered punishments. Each punishment messages the issuer and grants the target a node of the
 * form ban.id.<ID> through PermissionsEx. Ban-type IDs also kick the target. A delayed scheduler
 * task later removes that node by dispatching a pex console command, and config.yml notes when, so
 * that Main starts the removal again after a restart. JoinEvent and MuteEvent read
 * the same nodes on login and on chat, so the node is the only shared record of an active
 * punishment.
 */
package main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class BanCommand implements CommandExecutor {
	/**
	 * Static, so every instance and every scheduled task uses the same owning plugin. Each
	 * constructor call overwrites it, so the most recently built instance decides which plugin
	 * owns the removal timers.
	 */
	public static Plugin plugin;
		public BanCommand(Plugin plugin)
		{
			BanCommand.plugin = plugin;
		}

/**
 * Read once when the instance is created, from the Website key of Main.cfg, so Main.cfg must
 * already be loaded before this class is constructed. It is appended to every kick text as the
 * place to appeal.
 */
String website = Main.cfg.getString("Website");

/**
 * Notes in config.yml when a timed node ends, since a restart or reload drops the timers below;
 * Main schedules the removal again from these notes when it is enabled.
 */
static void remember(String name, String node, long ticks)
{
	List<String> notes = Main.cfg.getStringList("Strafen");
	notes.removeIf(note -> note.startsWith(name + " " + node + " "));
	notes.add(name + " " + node + " " + (System.currentTimeMillis() + ticks * 50));
	Main.cfg.set("Strafen", notes);
	plugin.saveConfig();
}
	
/**
 * Returns true in every case, so the server adds no usage text of its own; an unknown ID sends
 * nothing.
 */
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
	
	// The permission gate runs only for the command name ban. On success the empty branch falls
	// through to the shared code below; on failure the method ends here with true.
	if (cmd.getName().equalsIgnoreCase("ban"))
	{

	
	// ban.admin is the issuer's right to punish and is separate from the ban.id nodes that
	// JoinEvent and MuteEvent test on the target.
	if (sender.hasPermission("ban.admin"))
	{
		// IF the executer can ban

	}
	else
	{
		sender.sendMessage("§8[§eStrafe§8] §cKeine Rechte!");
		return true;
	}
}
	
    // Any other count, including zero or three, goes to the else branch that prints the usage and
    // all IDs.
    if(args.length == 2) // If there are exactly 2 args
    {
    	// Declared final so the anonymous Runnables below can capture it. The timers later read
    	// the name from this same object.
    	final Player target = Bukkit.getPlayer(args[0]);
    	if(target == null) // offline or mistyped
    	{
    		sender.sendMessage("§8[§eStrafe§8] §cDieser Spieler ist nicht online!");
    		return true;
    	}
    	// Nodes added through this PermissionsEx user are what JoinEvent and MuteEvent later see
    	// through hasPermission.
    	final PermissionUser targetUser = PermissionsEx.getUser(target);
    	
    	// Protected targets get no node and no kick; this matches the listeners, which skip
    	// wildcard holders.
    	if(target.isOp() || target.hasPermission("*")) // if player is OP or has perm *
    	{
    		sender.sendMessage("§8[§eStrafe§8] §cDiesen Spieler darfst du nicht bannen!");
    		return true;
    	}
    	else
    	{
    		
    	/////////////////////////////// > BANNEN < ///////////////////
    	
    		if(args[1].equalsIgnoreCase("3")) // ID 3
    		{
    			// The ID checks are separate ifs rather than an else chain, but the IDs are
    			// distinct strings, so at most one branch runs. An unlisted ID sends nothing and
    			// grants nothing.
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4harte Beleidigung - 2 Stunden §7bestraft.");
    			// Mute IDs 3, 5 and 20 only grant the node and message the target. The player
    			// stays online, and MuteEvent cancels their chat while the node exists.
    			targetUser.addPermission("ban.id.3");
    			target.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n"
    					+ "§eGrund: §7harte Beleidigung - 2 Stunden");
    			
    			// Delays are server ticks at 20 per second: 144000 / 20 = 7200 seconds = 2 hours.
    			// Removal goes through a console pex command rather than targetUser, using the
    			// name of the captured target.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.3"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 144000); // 2 Stunden
    			remember(target.getName(), "ban.id.3", 144000);
    		}
    		
    		// Ban IDs kick the target. The node granted afterwards is what JoinEvent uses to
    		// refuse later logins until the timer removes it.
    		if(args[1].equalsIgnoreCase("4")) // ID 4
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Werbung für Fremdserver - 28 Tage §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Werbung für Fremdserver - 28 Tage"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			
    			// Only ID 4 also sets the Bukkit ban flag. Its timer clears the flag together with
    			// the node after 48384000 / 20 = 2419200 seconds = 28 days.
    			target.setBanned(true);
    			targetUser.addPermission("ban.id.4");
    			
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						target.setBanned(false);
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.4"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 48384000); // 28 Tage
    			remember(target.getName(), "ban.id.4", 48384000);
    		}
    		
    		if(args[1].equalsIgnoreCase("5")) // ID 5
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Extremer Spam - 1 Stunde §7bestraft.");
    			targetUser.addPermission("ban.id.5");
    			target.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n"
    					+ "§eGrund: §7Extremer Spam - 1 Stunde");
    			
    			// 72000 / 20 = 3600 seconds, one hour, the same delay ID 8 uses.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.5"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 72000); // 1 Stunde
    			remember(target.getName(), "ban.id.5", 72000);
    		}
    		
    		if(args[1].equalsIgnoreCase("8")) // ID 8
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Provokantes Verhalten - 1 Stunde §7bestraft.");
    			// Unlike ID 4, this ban relies on the node alone; no Bukkit ban flag is set.
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Provokantes Verhalten - 1 Stunde"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.8");
    			
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.8"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 72000); // 1 Stunde
    			remember(target.getName(), "ban.id.8", 72000);
    		}

    		if(args[1].equalsIgnoreCase("16")) // ID 16
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Kurzer Timeout vom Mod - 30 Minuten §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Kurzer Timeout vom Mod - 30 Minuten"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.16");
    			
    			// 36000 / 20 = 1800 seconds = 30 minutes.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.16"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 36000); // 30 Minuten
    			remember(target.getName(), "ban.id.16", 36000);
    		}
    		
    		if(args[1].equalsIgnoreCase("19")) // ID 19
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Rassismus (Hitler Skins, Chatnachrichten) - 14 Tage §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Rasissmus (Hitler Skins, Chatnachrichten) - 14 Tage"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.19");
    			
    			// 24192000 / 20 = 1209600 seconds = 14 days.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.19"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 24192000); // 14 Tage
    			remember(target.getName(), "ban.id.19", 24192000);
    		}
    		
    		if(args[1].equalsIgnoreCase("20")) // ID 20
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Automatisierter Spam durch Bot - 15 Tage §7bestraft.");
    			targetUser.addPermission("ban.id.20");
    			target.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n"
    					+ "§eGrund: §7Automatisierter Spam durch Bot - 15 Tage");
    			
    			// 25920000 / 20 = 1296000 seconds = 15 days for this mute.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.20"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 25920000); // 15 Tage
    			remember(target.getName(), "ban.id.20", 25920000);
    		}
    		
    		// ID 21 schedules no removal task, so its node stays until removed by hand, and
    		// JoinEvent keeps refusing the player meanwhile.
    		if(args[1].equalsIgnoreCase("21")) // ID 21
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Datenschutz Ban (voller echter Name, o.Ä) - Permanent §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Datenschutz Ban (voller echter Name, o.Ä.) - Permanent"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.21");
    		}
    		
    		if(args[1].equalsIgnoreCase("70")) // ID 70
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Ban eines Admins - 7 Tage §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Ban eines Admins - 7 Tage"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.70");
    			
    			// 12096000 / 20 = 604800 seconds = 7 days.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.70"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 12096000); // 7 Tage
    			remember(target.getName(), "ban.id.70", 12096000);
    		}
    		
    		if(args[1].equalsIgnoreCase("80")) // ID 80
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Ban eines Admins - 30 Tage §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Ban eines Admins - 30 Tage"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.80");
    			
    			// 51840000 / 20 = 2592000 seconds = 30 days.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.80"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 51840000); // 30 Tage
    			remember(target.getName(), "ban.id.80", 51840000);
    		}
    		
    		if(args[1].equalsIgnoreCase("99")) // ID 99
    		{
    			sender.sendMessage("§8[§eStrafe§8] §e" + target.getName() + " §7 wurde wegen §4Ban eines Admins - 365 Tage §7bestraft.");
    			target.kickPlayer("§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
						+ "\n§eGrund: §7Ban eines Admins - 365 Tage"
						+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
    			targetUser.addPermission("ban.id.99");
    			
    			// 630720000 / 20 = 31536000 seconds = 365 days. The literal still fits in an int,
    			// whose maximum is 2147483647.
    			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {  // Start timer
					public void run() 
					{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + target.getName() + " remove ban.id.99"); // Aufgrund des Erfolgreichen Timers wird dieser Befehl ausgeführt
					}
				}, 630720000); // 365 Tage
    			remember(target.getName(), "ban.id.99", 630720000);
    		}
    		
    	}
    	
    }
    else{
	/////////////////////////////////////////////////// Abbruch wenn ban Befehl angewandt wird ohne Gründe   	
    	sender.sendMessage("§8[§eStrafe§8] §7/ban <Spieler> <GrundId>");
			// Mirrors the IDs handled above. A new ID needs an entry here, a branch above and a
			// matching check in JoinEvent or MuteEvent.
			sender.sendMessage("§4ID| 3 §c- §4MUTE §c- §4harte Beleidigung - 2 Stunden");
			sender.sendMessage("§4ID| 4 §c- §4BAN §c- §4Werbung für Fremdserver - 28 Tage");
			sender.sendMessage("§4ID| 5 §c- §4MUTE §c- §4Extremer Spam - 1 Stunde");
			sender.sendMessage("§4ID| 8 §c- §4BAN §c- §4Provokantes Verhalten - 1 Stunde");
			sender.sendMessage("§4ID| 16 §c- §4BAN §c- §4Kurzer Timeout vom Mod - 30 Minuten");
			sender.sendMessage("§4ID| 19 §c- §4BAN §c- §4Rassismus (Hitler Skins, Chatnachrichten) - 14 Tage");
			sender.sendMessage("§4ID| 20 §c- §4MUTE §c- §4Automatisierter Spam durch Bot - (15 Tage)");
			sender.sendMessage("§4ID| 21 §c- §4BAN §c- §4Datenschutz Ban (voller echter Name, o.Ä.)");
			sender.sendMessage("§4ID| 70 §c- §4BAN §c- §4Ban eines Admins - 7 Tage");
			sender.sendMessage("§4ID| 80 §c- §4BAN §c- §4Ban eines Admins - 30 Tage");
			sender.sendMessage("§4ID| 99 §c- §4BAN §c- §4Ban eines Admins - 365 Tage");
    	return true;
    }
    
// Reached after any two-argument call whose target was online and not protected, including calls
// that applied a punishment.
return true;
}
}
