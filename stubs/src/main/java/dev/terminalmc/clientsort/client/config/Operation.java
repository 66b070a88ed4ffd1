// Stand-in for ClientSort's Operation: what a trigger button does.
package dev.terminalmc.clientsort.client.config;

public enum Operation {
    SORT,
    TRANSFER
}
