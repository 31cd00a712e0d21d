// Stand-in for Minecraft's ModelPart: a baked part with cubes, pose, visibility and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

public class ModelPart {
    public float x, y, z;
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot
    public boolean f_104207_ = true; // visible
    private final List<CubeListBuilder.Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_171327_(float xRot, float yRot, float zRot) {
        f_104203_ = xRot;
        f_104204_ = yRot;
        f_104205_ = zRot;
    }

    /** Copies pivot and rotation from another part, as a layer model follows its parent model. */
    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        m_171327_(other.f_104203_, other.f_104204_, other.f_104205_);
    }

    /** Appends " name(rotations)[posed bounds]" for every visible child that draws cubes, walking into visible children. */
    public void visibleParts(StringBuilder out) {
        children.forEach((name, part) -> {
            if (!part.f_104207_) return;
            if (!part.cubes.isEmpty()) out.append(' ').append(name).append(part.rotationText()).append(part.boundsText());
            part.visibleParts(out);
        });
    }

    private String rotationText() {
        StringBuilder s = new StringBuilder();
        float[] rot = {f_104203_, f_104204_, f_104205_};
        for (int i = 0; i < 3; i++) {
            if (rot[i] == 0.0F) continue;
            s.append(s.length() == 0 ? "(" : ",").append("xyz".charAt(i)).append('=')
                    .append(String.format(Locale.ROOT, "%.1f", Math.toDegrees(rot[i])));
        }
        return s.length() == 0 ? "" : s.append(')').toString();
    }

    /** The cubes' corners turned by z, then y, then x about the pivot, as drawing does, in model units (y points down). */
    private String boundsText() {
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        Quaternionf turn = new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_);
        for (CubeListBuilder.Cube c : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = turn.transform(new Vector3f(
                        (corner & 1) == 0 ? c.x() - c.grow() : c.x() + c.w() + c.grow(),
                        (corner & 2) == 0 ? c.y() - c.grow() : c.y() + c.h() + c.grow(),
                        (corner & 4) == 0 ? c.z() - c.grow() : c.z() + c.d() + c.grow())).add(x, y, z);
                float[] at = {p.x, p.y, p.z};
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], at[i]);
                    max[i] = Math.max(max[i], at[i]);
                }
            }
        }
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            s.append(i == 0 ? "" : " ").append("xyz".charAt(i)).append(' ').append(oneDecimal(min[i]))
                    .append("..").append(oneDecimal(max[i]));
        }
        return s.append(']').toString();
    }

    private static String oneDecimal(float v) {
        // Rounded first, so a turn's -0.00001 prints as 0.0 and not -0.0.
        return String.format(Locale.ROOT, "%.1f", Math.round(v * 10) / 10.0);
    }
}
