// Stand-in for the Waila plug-in API: only what the mod calls.
package mcp.mobius.waila.api;

public interface IWailaConfigHandler {
}
