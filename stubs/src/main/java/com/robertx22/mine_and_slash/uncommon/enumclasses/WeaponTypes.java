// Stand-in for Mine and Slash's WeaponTypes: the weapon an attack is made with.
package com.robertx22.mine_and_slash.uncommon.enumclasses;

public enum WeaponTypes {
    none
}
