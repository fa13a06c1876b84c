package com.dorlebex.demo.widgets;

public interface SectionTitleProvider {
	String getSectionTitle(int position);
}
