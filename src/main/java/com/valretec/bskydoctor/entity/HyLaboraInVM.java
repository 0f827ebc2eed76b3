package com.valretec.bskydoctor.entity;

/** The hypertension follow-up's laboratory section: the same fields as the diabetes one. */
public class HyLaboraInVM extends DbLaboraInVM {
}
