package com.pelbelia.main.bean;

/**
 * One footprint record: a user whose home page the current user visited. Same shape as a visit.
 */
public class FootBean extends VisitBean {
}
