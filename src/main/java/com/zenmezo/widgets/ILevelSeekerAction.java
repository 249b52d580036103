package com.zenmezo.widgets;

/**
 * Actions a LevelSeeker can be handed through setLevelSeekerActions.
 */
public interface ILevelSeekerAction {
}
