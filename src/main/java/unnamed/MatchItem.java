package unnamed;

/**
 * One match of the schedule's left menu. It is the match the match page shows, handed to it as the
 * "matchItem" extra.
 */
public class MatchItem extends MatchEvent {
}
