/*
 * Handles the unban command. After a permission check and an argument-count check, it looks up the
 * named player and tells the sender the penalty is lifted. It then clears the player's ban flag
 * and has the console remove a fixed list of ban.id permission nodes. The class keeps no state.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnbanCommand implements CommandExecutor {
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		

		// The permission check runs only when the command is called as unban. A denied sender gets
		// a message and true, so the usage line is skipped.
		if (cmd.getName().equalsIgnoreCase("unban")) {
			if (!sender.hasPermission("ban.admin")) {
				  sender.sendMessage("§8[§eStrafe§8] §cKeine Rechte!");
				  return true;
				} 
		} 
		
		
		
			 // Exactly one argument is accepted; any other count prints the usage line.
			 if (args.length == 0 || args.length > 1)
		      {		    	
				 sender.sendMessage("§8[§eStrafe§8] §7/unban <Spieler>");
		    	return true;
		      }

		      
		      else if (args.length == 1)
		      {
		    
		    	  OfflinePlayer t = Bukkit.getOfflinePlayer(args[0]);
		   
					sender.sendMessage("§8[§eStrafe§8] §e" + t.getName() + "§e's §7Strafe wurde aufgehoben!");
               
					t.setBanned(false);
					
					// Each node is removed through the console sender, so it runs with console
					// rights, not the caller's.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.4");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.8");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.16");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.19");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.21");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.70");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.80");
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + t.getName() + " remove ban.id.99");

    	  
					
					
					
					
				
		 
    	  
    	  return true;
    	  
    	  
      }
      return false;
	    
	}
	
	

}
