// Stand-in for Minecraft's UseOnContext: who used which stack on which face of which block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;
    private final Direction face;

    /** Stand-in: the player's own use with the stack in that hand, on their level. */
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        this.level = player.m_9236_();
        this.player = player;
        this.stack = player.m_21120_(hand);
        this.pos = pos;
        this.face = face;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getPlayer */
    public Player m_43723_() {
        return player;
    }

    /** getClickedFace */
    public Direction m_43719_() {
        return face;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return pos;
    }

    /** getRotation: the player's yaw. */
    public float m_7074_() {
        return player.m_146908_();
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return stack;
    }
}
