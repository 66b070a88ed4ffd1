// Stand-in for ClientSort's Scope: which part of a screen a slot belongs to.
package dev.terminalmc.clientsort.client.inventory;

public enum Scope {
    INVALID,
    HOTBAR,
    PLAYER_INV,
    CONTAINER_INV
}
