// Stand-in for Forge's IModInfo: a loaded mod's version.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    Version getVersion();

    /** Stand-in for Maven's ArtifactVersion: prints as the version text. */
    record Version(String text) {
        @Override
        public String toString() { return text; }
    }
}
