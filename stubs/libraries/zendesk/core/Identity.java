// Stand-in for the Zendesk SDK's Identity (a support desk that can't be had here).
package zendesk.core;

public interface Identity {
}
