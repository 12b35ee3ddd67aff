/*
 * Refuses logins of players who hold one of the ban nodes that BanCommand grants, with a kick text
 * naming the reason and the appeal address. Each ban ID has its own independent check.
 */
package main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class JoinEvent implements Listener{
    
	/**
	 * Read once at construction, so Main.cfg must be loaded before this listener is created.
	 */
	String website = Main.cfg.getString("Website");
	
	@EventHandler
	public void onBan(PlayerLoginEvent e) 

	{
		Player player = e.getPlayer();
		// Allowing an operator does not end the method; a later matching check can still disallow
		// the login.
		if(player.isOp())
		{
			e.allow();
		}
					
		// Every check skips holders of the wildcard node. No mute node is checked here, so muted
		// players can still log in.
		if(player.hasPermission("ban.id.4") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Werbung für Fremdserver - 28 Tage"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");


		}
		
		// A player with several ban nodes is refused with the text of the last matching check,
		// since each disallow replaces the earlier kick message.
		if(player.hasPermission("ban.id.8") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Provokantes Verhalten - 1 Stunde"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");

	
		}
		
		if(player.hasPermission("ban.id.16") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Kurzer Timeout vom Mod - 30 Minuten"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");
	
		}

		if(player.hasPermission("ban.id.19") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Rassismus (Hitler Skins, Chatnachrichten) - 14 Tage"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");

			
		}
		
		// BanCommand sets no timer for ID 21, so this check applies until the node is removed by
		// hand.
		if(player.hasPermission("ban.id.21") && !player.hasPermission("*"))
		{
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
					+ "\n§eGrund: §7Datenschutz Ban (voller echter Name, o.Ä.) - Permanent"
					+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");


		    }
		
		if(player.hasPermission("ban.id.70") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Ban eines Admins - 7 Tage"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");


		}
		
		if(player.hasPermission("ban.id.80") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Ban eines Admins - 30 Tage"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");


		}
		
		if(player.hasPermission("ban.id.99") && !player.hasPermission("*"))
		{
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "§8[§4Spielverbot§8] §cDu wurdest vom Spiel §4ausgeschlossen.\n"
							+ "\n§eGrund: §7Ban eines Admins - 365 Tage"
							+ "\n\n§7Einen Entbannantrag kannst du unter\n§e" + website + "\n§7stellen.");


		}
					
					
	}
	
	
}
