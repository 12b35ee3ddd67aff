/*
 * Handles the unmute command in the same way as unban. It checks permission and argument count,
 * then announces the lifted penalty. It then has the console remove three ban.id nodes from the
 * named player and does not touch the ban flag.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnmuteCommand implements CommandExecutor {
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
		
		// As in unban, the permission check applies only under the name unmute.
		if (cmd.getName().equalsIgnoreCase("unmute")) {
			if (!sender.hasPermission("ban.admin")) {
				  sender.sendMessage("§8[§eStrafe§8] §cKeine Rechte!");
				  return true;
				} 
		} 
		
		
		
			 if (args.length == 0 || args.length > 1)
		      {		    	
				 sender.sendMessage("§8[§eStrafe§8] §7/unmute <Spieler>");
		    	return true;
		      }

		      
		      else if (args.length == 1)
		      {
		    
		    	  // A lookup by name, so the target does not need to be online.
		    	  OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
		   
					sender.sendMessage("§8[§eStrafe§8] §e" + t.getName() + "§e's §7Strafe wurde aufgehoben!");
               
					
					
					// These nodes run through the console, independent of the sender's own
					// permissions.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.3");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.5");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.20");

    	  
					
					
					
					
				
		 
    	  
    	  return true;
    	  
    	  
      }
      return false;
	    
	}
	
	

}
