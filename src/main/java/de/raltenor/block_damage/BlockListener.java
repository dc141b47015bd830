/*
 * Replaces a player's death message with a configurable template chosen by the cause of the last
 * damage the player took. The constructor registers the listener with the plugin manager only when
 * DeathMessages.Enable is true in the plugin configuration, so with the flag off the handler never
 * runs. For each death, onPlayerDeath checks the cause against a fixed chain of environmental
 * causes, and for melee attacks against the attacking entity's type. It then reads the matching
 * template from the configuration, fills in placeholders, converts colour codes through
 * Main.chatColors and sets the result as the death message. Causes or attackers with no branch
 * keep the server's message.
 */
package de.raltenor.block_damage;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;

public class BlockListener implements Listener{
    /**
     * Plugin whose configuration supplies the enable flag and every message template; templates
     * are read through getConfig on each death rather than cached here.
     */
    Plugin plugin;

    /**
     * The enable flag is read once, here, so changing DeathMessages.Enable afterwards does not
     * register or unregister an already constructed listener.
     */
    public BlockListener(Plugin instance) {
        plugin = instance;
        if (plugin.getConfig().getBoolean("DeathMessages.Enable")) {
            // The plugin manager keeps the registered instance, so the caller may discard the
            // object it constructed.
            plugin.getServer().getPluginManager().registerEvents(this, plugin);
        }

    }

    /**
     * Runs at the default event priority, so handlers registered at HIGH or HIGHEST priority run
     * later and can still overwrite the message set here.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        // The cause of the last damage taken decides the message, not the full damage history.
        // A death with no recorded damage keeps the server's own message.
        if (e.getEntity().getLastDamageCause() == null) {
            return;
        }
        // Only the cause enum is needed by the environmental branches; the damage event itself is
        // fetched again in the melee branch to reach the attacker.
        EntityDamageEvent.DamageCause cause = e.getEntity().getLastDamageCause().getCause();
        Player player = e.getEntity();
         // Branches are tried in order and at most one sets the message; each reads its template
         // from a fixed key under DeathMessages.Messages.
         if (cause.equals(EntityDamageEvent.DamageCause.DROWNING)) {
            String dteDrowned = plugin.getConfig().getString("DeathMessages.Messages.Drowned");

            // Every template gets %Player% replaced with the victim's name before colour codes are
            // translated.
            dteDrowned = dteDrowned.replace("%Player%", player.getName());
            // Line-break markers and '&' colour codes are handled by Main.chatColors; the same
            // substitute-then-colour pattern repeats in every branch below.
            dteDrowned = Main.chatColors(dteDrowned);

            // This replaces the server's text for this one death only.
            e.setDeathMessage(dteDrowned);
        } else if (cause.equals(EntityDamageEvent.DamageCause.FALL)) {

            String dteFall = plugin.getConfig().getString("DeathMessages.Messages.FallDamage");

            dteFall = dteFall.replace("%Player%", player.getName());
            dteFall = Main.chatColors(dteFall);

            e.setDeathMessage(dteFall);

        } else if (cause.equals(EntityDamageEvent.DamageCause.VOID)) {
            String dteVoid = plugin.getConfig().getString("DeathMessages.Messages.Void");

            dteVoid = dteVoid.replace("%Player%", player.getName());
            dteVoid = Main.chatColors(dteVoid);

            e.setDeathMessage(dteVoid);
        } else if (cause.equals(EntityDamageEvent.DamageCause.LAVA)) {
            String dteLava = plugin.getConfig().getString("DeathMessages.Messages.Lava");

            dteLava = dteLava.replace("%Player%", player.getName());
            dteLava = Main.chatColors(dteLava);

            e.setDeathMessage(dteLava);
        } else if (cause.equals(EntityDamageEvent.DamageCause.FIRE)||(cause.equals(EntityDamageEvent.DamageCause.FIRE_TICK))) {
            String dteFire = plugin.getConfig().getString("DeathMessages.Messages.Fire");

            dteFire = dteFire.replace("%Player%", player.getName());
            dteFire = Main.chatColors(dteFire);

            e.setDeathMessage(dteFire);
        } else if (cause.equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) || cause.equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {

            String dteExplosion = plugin.getConfig().getString("DeathMessages.Messages.Explosion");

            dteExplosion = dteExplosion.replace("%Player%", player.getName());
            dteExplosion = Main.chatColors(dteExplosion);

            e.setDeathMessage(dteExplosion);
        } else if (cause.equals(EntityDamageEvent.DamageCause.MAGIC)) {

            String dteMagic = plugin.getConfig().getString("DeathMessages.Messages.Magic");

            dteMagic = dteMagic.replace("%Player%", player.getName());
            dteMagic = Main.chatColors(dteMagic);

            e.setDeathMessage(dteMagic);
        } else if (cause.equals(EntityDamageEvent.DamageCause.SUFFOCATION)) {
            String dteSuffocation = plugin.getConfig().getString("DeathMessages.Messages.Suffocated");

            dteSuffocation = dteSuffocation.replace("%Player%", player.getName());
            dteSuffocation = Main.chatColors(dteSuffocation);

            e.setDeathMessage(dteSuffocation);
        } else if (cause.equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
            // Every projectile death uses this one template; the shooter is not looked up, since
            // only the ENTITY_ATTACK branch inspects the damager.
            String dteProjectile = plugin.getConfig().getString("DeathMessages.Messages.Projectile");

            dteProjectile = dteProjectile.replace("%Player%", player.getName());
            dteProjectile = Main.chatColors(dteProjectile);

            e.setDeathMessage(dteProjectile);
        } else if (cause.equals(EntityDamageEvent.DamageCause.STARVATION)) {
            String dteStarved = plugin.getConfig().getString("DeathMessages.Messages.Staved");

            dteStarved = dteStarved.replace("%Player%", player.getName());
            dteStarved = Main.chatColors(dteStarved);

            e.setDeathMessage(dteStarved);
        } else if (cause.equals(EntityDamageEvent.DamageCause.WITHER)) {
            // WITHER as a damage cause is the wither status effect; a hit from the Wither mob
            // arrives as ENTITY_ATTACK and is matched by entity type further down.
            String dteWithered = plugin.getConfig().getString("DeathMessages.Messages.Withered");

            dteWithered = dteWithered.replace("%Player%", player.getName());
            dteWithered = Main.chatColors(dteWithered);

            e.setDeathMessage(dteWithered);
        } else if (cause.equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) && e.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent) {
            // The instanceof test in the condition above guards this cast; a melee death whose
            // last damage event is not an entity-on-entity event skips the whole branch and keeps
            // the server's message.
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) e.getEntity().getLastDamageCause();
            // For a melee hit the damager is the attacking entity itself.
            Entity entity = damageEvent.getDamager();
            // A player attacker is checked first; every other attacker is matched by EntityType,
            // and a type with no branch leaves the default message in place.
            if (entity instanceof Player) {
                Player killer = (Player) entity;
                // The held item's material enum name has underscores replaced by spaces, so
                // DIAMOND_SWORD becomes "DIAMOND SWORD"; the upper-case enum spelling is kept.
                String item = killer.getInventory().getItemInHand().getType().name().replace("_"," ");

                String dtePlayer = plugin.getConfig().getString("DeathMessages.Messages.Player");

                // This template fills four placeholders: %Player% and %Killed% both become the
                // victim's name, %Killer% the attacker's name, and %Item% the item text built
                // above.
                dtePlayer = dtePlayer.replace("%Player%", player.getName()).replace("%Killer%", killer.getName()).replace("%Killed%", player.getName()).replace("%Item%", item);
                dtePlayer = Main.chatColors(dtePlayer);

                e.setDeathMessage(dtePlayer);
            } else if (entity.getType().equals(EntityType.PIG_ZOMBIE)) {
                String dteSlainPigman = plugin.getConfig().getString("DeathMessages.Messages.Slain.Pigman");

                dteSlainPigman = dteSlainPigman.replace("%Player%", player.getName());
                dteSlainPigman = Main.chatColors(dteSlainPigman);

                e.setDeathMessage(dteSlainPigman);
            } else if (entity.getType().equals(EntityType.ZOMBIE)) {
                String dteSlainZombie = plugin.getConfig().getString("DeathMessages.Messages.Slain.Zombie");

                dteSlainZombie = dteSlainZombie.replace("%Player%", player.getName());
                dteSlainZombie = Main.chatColors(dteSlainZombie);

                e.setDeathMessage(dteSlainZombie);
            } else if (entity.getType().equals(EntityType.SPIDER)) {
                String dteSlainSpider = plugin.getConfig().getString("DeathMessages.Messages.Slain.Spider");

                dteSlainSpider = dteSlainSpider.replace("%Player%", player.getName());
                dteSlainSpider = Main.chatColors(dteSlainSpider);

                e.setDeathMessage(dteSlainSpider);
            } else if (entity.getType().equals(EntityType.SILVERFISH)) {
                String dteSlainSilverfish = plugin.getConfig().getString("DeathMessages.Messages.Slain.Silvergish");

                dteSlainSilverfish = dteSlainSilverfish.replace("%Player%", player.getName());
                dteSlainSilverfish = Main.chatColors(dteSlainSilverfish);

                e.setDeathMessage(dteSlainSilverfish);
            } else if (entity.getType().equals(EntityType.SLIME)) {
                String dteSlainSlime = plugin.getConfig().getString("DeathMessages.Messages.Slain.Slime");

                dteSlainSlime = dteSlainSlime.replace("%Player%", player.getName());
                dteSlainSlime = Main.chatColors(dteSlainSlime);

                e.setDeathMessage(dteSlainSlime);
            } else if (entity.getType().equals(EntityType.CREEPER)) {
                String dteSlainCreeper = plugin.getConfig().getString("DeathMessages.Messages.Slain.Creeper");

                dteSlainCreeper = dteSlainCreeper.replace("%Player%", player.getName());
                dteSlainCreeper = Main.chatColors(dteSlainCreeper);

                e.setDeathMessage(dteSlainCreeper);
            } else if (entity.getType().equals(EntityType.MAGMA_CUBE)) {
                String dteSlainMagmaCube = plugin.getConfig().getString("DeathMessages.Messages.Slain.MagmaCube");

                dteSlainMagmaCube = dteSlainMagmaCube.replace("%Player%", player.getName());
                dteSlainMagmaCube = Main.chatColors(dteSlainMagmaCube);

                e.setDeathMessage(dteSlainMagmaCube);
            } else if (entity.getType().equals(EntityType.ENDERMAN)) {
                String dteSlainEnderman = plugin.getConfig().getString("DeathMessages.Messages.Slain.Enderman");

                dteSlainEnderman = dteSlainEnderman.replace("%Player%", player.getName());
                dteSlainEnderman = Main.chatColors(dteSlainEnderman);

                e.setDeathMessage(dteSlainEnderman);
            } else if (entity.getType().equals(EntityType.ENDER_DRAGON)) {
                String dteSlainEnderDragon = plugin.getConfig().getString("DeathMessages.Messages.Slain.EnerDragon");

                dteSlainEnderDragon = dteSlainEnderDragon.replace("%Player%", player.getName());
                dteSlainEnderDragon = Main.chatColors(dteSlainEnderDragon);

                e.setDeathMessage(dteSlainEnderDragon);
            } else if (entity.getType().equals(EntityType.CAVE_SPIDER)) {
                String dteSlainCaveSpider = plugin.getConfig().getString("DeathMessages.Messages.Slain.CaveSpider");

                dteSlainCaveSpider = dteSlainCaveSpider.replace("%Player%", player.getName());
                dteSlainCaveSpider = Main.chatColors(dteSlainCaveSpider);

                e.setDeathMessage(dteSlainCaveSpider);
            } else if (entity.getType().equals(EntityType.IRON_GOLEM)) {
                String dteSlainIronGolem = plugin.getConfig().getString("DeathMessages.Messages.Slain.IronGolem");

                dteSlainIronGolem = dteSlainIronGolem.replace("%Player%", player.getName());
                dteSlainIronGolem = Main.chatColors(dteSlainIronGolem);

                e.setDeathMessage(dteSlainIronGolem);
            } else if (entity.getType().equals(EntityType.WOLF)) {
                String dteSlainWolf = plugin.getConfig().getString("DeathMessages.Messages.Slain.Wolf");

                dteSlainWolf = dteSlainWolf.replace("%Player%", player.getName());
                dteSlainWolf = Main.chatColors(dteSlainWolf);

                e.setDeathMessage(dteSlainWolf);
            } else if (entity.getType().equals(EntityType.GIANT)) {
                String dteSlainGiant = plugin.getConfig().getString("DeathMessages.Messages.Slain.Giant");

                dteSlainGiant = dteSlainGiant.replace("%Player%", player.getName());
                dteSlainGiant = Main.chatColors(dteSlainGiant);

                e.setDeathMessage(dteSlainGiant);
            } else if (entity.getType().equals(EntityType.WITHER)) {
                String dteSlainWither = plugin.getConfig().getString("DeathMessages.Messages.Slain.Wither");

                dteSlainWither = dteSlainWither.replace("%Player%", player.getName());
                dteSlainWither = Main.chatColors(dteSlainWither);

                e.setDeathMessage(dteSlainWither);
            } else if (entity.getType().equals(EntityType.SKELETON) && ((Skeleton) entity).getSkeletonType().equals(Skeleton.SkeletonType.NORMAL)) {
                String dteSlainSkeleton = plugin.getConfig().getString("DeathMessages.Messages.Slain.Skeleton");

                dteSlainSkeleton = dteSlainSkeleton.replace("%Player%", player.getName());
                dteSlainSkeleton = Main.chatColors(dteSlainSkeleton);

                e.setDeathMessage(dteSlainSkeleton);
            } else if (entity.getType().equals(EntityType.BLAZE)) {
                String dteSlainBlaze = plugin.getConfig().getString("DeathMessages.Messages.Slain.Blaze");

                dteSlainBlaze = dteSlainBlaze.replace("%Player%", player.getName());
                dteSlainBlaze = Main.chatColors(dteSlainBlaze);

                e.setDeathMessage(dteSlainBlaze);
            } else if (entity.getType().equals(EntityType.GHAST)) {
                String dteSlainGhast = plugin.getConfig().getString("DeathMessages.Messages.Slain.Ghast");

                dteSlainGhast = dteSlainGhast.replace("%Player%", player.getName());
                dteSlainGhast = Main.chatColors(dteSlainGhast);

                e.setDeathMessage(dteSlainGhast);
            } else if (entity.getType().equals(EntityType.WITCH)) {
                String dteSlainWitch = plugin.getConfig().getString("DeathMessages.Messages.Slain.Witch");

                dteSlainWitch = dteSlainWitch.replace("%Player%", player.getName());
                dteSlainWitch = Main.chatColors(dteSlainWitch);

                e.setDeathMessage(dteSlainWitch);
            } else if (entity.getType().equals(EntityType.SKELETON) && ((Skeleton) entity).getSkeletonType().equals(Skeleton.SkeletonType.WITHER)) {
                String dteSlainWitherSkeleton = plugin.getConfig().getString("DeathMessages.Messages.Slain.WiterSkeleton");

                dteSlainWitherSkeleton = dteSlainWitherSkeleton.replace("%Player%", player.getName());
                dteSlainWitherSkeleton = Main.chatColors(dteSlainWitherSkeleton);

                e.setDeathMessage(dteSlainWitherSkeleton);
            }
        }
    }
}
