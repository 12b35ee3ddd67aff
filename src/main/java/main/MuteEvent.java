/*
 * Cancels chat from players holding one of the mute nodes ban.id.3, ban.id.5 or ban.id.20 from
 * BanCommand, and tells them why.
 */
package main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteEvent implements Listener{

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) 
	{
		Player player = e.getPlayer();
		
		// Every check below excludes operators, so this listener never cancels their messages.
		if(player.isOp())
		{
			e.setCancelled(false);
		}
		
			// A player with several mute nodes gets one notice per node, though the message is
			// cancelled only once.
			if(player.hasPermission("ban.id.3") && !player.isOp())
			{
				e.setCancelled(true);
				player.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n§eGrund: §7harte Beleidigung - 2 Stunden");

			}

			if(player.hasPermission("ban.id.5") && !player.isOp())
			{
				e.setCancelled(true);
				player.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n§eGrund: §7Extremer Spam - 1 Stunde");

			}
			
			if(player.hasPermission("ban.id.20") && !player.isOp())
			{
				e.setCancelled(true);
				player.sendMessage("§8[§4Chatverbot§8] §cDu wurdest vom Chat §4ausgeschlossen.\n§eGrund: §7Automatisierter Spam durch Bot - 15 Tage");

			}
			
					
					
	}
	
}
